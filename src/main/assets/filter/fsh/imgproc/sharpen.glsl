precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define T(q) texture2D(inputImageTexture,q)
void main(){
vec2 p=textureCoordinate,d=vec2(texelWidth,texelHeight);
vec4 c=T(p);
gl_FragColor=vec4(c.rgb*5.-T(p+vec2(d.x,0.)).rgb-T(p-vec2(d.x,0.)).rgb-T(p+vec2(0.,d.y)).rgb-T(p-vec2(0.,d.y)).rgb,c.a);
}
