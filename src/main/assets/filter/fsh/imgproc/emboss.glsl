precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define T(q) texture2D(inputImageTexture,q)
#define L(q) dot(T(q).rgb,vec3(.299,.587,.114))
void main(){
vec2 p=textureCoordinate,d=vec2(texelWidth,texelHeight);
gl_FragColor=vec4(vec3(.5+(L(p-d)-L(p+d))*2.),1.);
}
