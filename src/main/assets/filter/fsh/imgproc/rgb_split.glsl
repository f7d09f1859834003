precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define T(q) texture2D(inputImageTexture,q)
void main(){
vec2 p=textureCoordinate,o=vec2(texelWidth*4.,0.);
gl_FragColor=vec4(T(p+o).r,T(p).g,T(p-o).b,1.);
}
