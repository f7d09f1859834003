precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define T(q) texture2D(inputImageTexture,q)
#define L(q) dot(T(q).rgb,vec3(.299,.587,.114))
void main(){
vec2 p=textureCoordinate,d=vec2(texelWidth,texelHeight);
float e=abs(L(p+d)-L(p-d))+abs(L(p+vec2(d.x,-d.y))-L(p-vec2(d.x,-d.y)));
vec3 c=floor(T(p).rgb*6.)/6.;
gl_FragColor=vec4(c*step(e,.3),1.);
}
