precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main(){
vec2 p=textureCoordinate;
p.y=fract(p.y*2.)*.5+.25;
gl_FragColor=texture2D(inputImageTexture,p);
}
