precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main(){
vec2 p=textureCoordinate;
p.y=p.y<.5?1.-p.y:p.y;
gl_FragColor=texture2D(inputImageTexture,p);
}
