precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define T(q) texture2D(inputImageTexture,q)
#define L(q) dot(T(q).rgb,vec3(.299,.587,.114))
void main(){
vec2 p=textureCoordinate,d=vec2(texelWidth,texelHeight);
vec2 g=mod(p/d,8.)-4.;
gl_FragColor=vec4(vec3(step((1.-L(p))*5.7,length(g))),1.);
}
