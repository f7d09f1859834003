precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define T(q) texture2D(inputImageTexture,q)
#define L(q) dot(T(q).rgb,vec3(.299,.587,.114))
void main(){
vec2 p=textureCoordinate,d=vec2(texelWidth,texelHeight);
float e=4.*L(p)-L(p+vec2(d.x,0.))-L(p-vec2(d.x,0.))-L(p+vec2(0.,d.y))-L(p-vec2(0.,d.y));
gl_FragColor=vec4(vec3(abs(e)*3.),1.);
}
