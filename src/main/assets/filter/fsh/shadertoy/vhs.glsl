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
p.x+=(N(vec2(floor(p.y*60.),fract(iGlobalTime)))-.5)*.006;vec2 o=vec2(2./iResolution.x,0.);
gl_FragColor=vec4(T(p+o).r,T(p).g,T(p-o).b,1.);
}
