precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define T(q) texture2D(inputImageTexture,q)
#define L(q) dot(T(q).rgb,vec3(.299,.587,.114))
void main(){
vec2 p=textureCoordinate,d=vec2(texelWidth,texelHeight);
vec2 o=vec2(d.x,-d.y)*2.;
float b=(L(p+2.*d)+L(p-2.*d)+L(p+o)+L(p-o))*.25;
gl_FragColor=vec4(vec3(min(1.,L(p)/max(b,.01))),1.);
}
