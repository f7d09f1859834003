precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
void main(){
vec2 b=vec2(texelWidth,texelHeight)*12.;
gl_FragColor=texture2D(inputImageTexture,(floor(textureCoordinate/b)+.5)*b);
}
