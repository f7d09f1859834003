precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main(){
vec2 p=textureCoordinate;
p=1.-abs(1.-2.*p);
gl_FragColor=texture2D(inputImageTexture,p);
}
