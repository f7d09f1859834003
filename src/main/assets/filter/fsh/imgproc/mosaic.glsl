precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
void main(){
vec2 b=vec2(texelWidth,texelHeight)*20.,p=textureCoordinate/b,g=fract(p);
gl_FragColor=texture2D(inputImageTexture,(floor(p)+.5)*b)*step(.08,g.x)*step(.08,g.y);
}
