#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
#define T(q) texture2D(inputImageTexture,q)
#define N(q) fract(sin(dot(q,vec2(12.9898,78.233)))*43758.5453)
void main(){
vec2 p=textureCoordinate;
vec4 c=T(p);float t=floor(iGlobalTime*12.);
vec3 s=vec3(dot(c.rgb,vec3(.393,.769,.189)),dot(c.rgb,vec3(.349,.686,.168)),dot(c.rgb,vec3(.272,.534,.131)));
s=s*(.9+.1*N(vec2(t,1.)))-step(.997,N(vec2(floor(p.x*iResolution.x/3.),t)))*.5;
gl_FragColor=vec4(s,c.a);
}
