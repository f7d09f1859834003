precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
void main(){
vec2 b=vec2(texelWidth,texelHeight)*6.,p=textureCoordinate/b;
gl_FragColor=texture2D(inputImageTexture,(floor(p)+.5)*b)*step(length(fract(p)-.5),.45);
}
