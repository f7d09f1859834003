precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define T(q) texture2D(inputImageTexture,q)
#define L(q) dot(T(q).rgb,vec3(.299,.587,.114))
void main(){
vec2 p=textureCoordinate,d=vec2(texelWidth,texelHeight);
float l=L(p),v=1.;vec2 q=p/d;
if(l<.8&&mod(q.x+q.y,10.)<1.)v=0.;
if(l<.6&&mod(q.x-q.y,10.)<1.)v=0.;
if(l<.4&&mod(q.x+q.y-5.,10.)<1.)v=0.;
if(l<.2&&mod(q.x-q.y-5.,10.)<1.)v=0.;
gl_FragColor=vec4(vec3(v),1.);
}
