precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main(){
vec2 p=textureCoordinate;
p=fract(p*2.);
gl_FragColor=texture2D(inputImageTexture,p);
}
