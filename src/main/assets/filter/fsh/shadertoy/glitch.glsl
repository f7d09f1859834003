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
float t=floor(iGlobalTime*8.),n=N(vec2(floor(p.y*20.),t)),h=step(.85,n)*(n-.5)*.1;
p.x+=h;vec2 o=vec2(h+2./iResolution.x,0.);
gl_FragColor=vec4(T(p+o).r,T(p).g,T(p-o).b,1.);
}
