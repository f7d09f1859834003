precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define T(q) texture2D(inputImageTexture,q)
#define L(q) dot(T(q).rgb,vec3(.299,.587,.114))
void main(){
vec2 p=textureCoordinate,d=vec2(texelWidth,texelHeight);
float a=L(p+d*vec2(-1,1)),b=L(p+vec2(0.,d.y)),c=L(p+d),e=L(p-vec2(d.x,0.)),
 g=L(p+vec2(d.x,0.)),h=L(p-d),i=L(p-vec2(0.,d.y)),j=L(p+d*vec2(1,-1));
float x=c+2.*g+j-a-2.*e-h,y=a+2.*b+c-h-2.*i-j;
gl_FragColor=vec4(vec3(length(vec2(x,y))),1.);
}
