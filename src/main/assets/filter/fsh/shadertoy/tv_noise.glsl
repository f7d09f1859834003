#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
#define N(q) fract(sin(dot(q,vec2(12.9898,78.233)))*43758.5453)
void main(){
vec2 p=textureCoordinate;
vec4 c=texture2D(inputImageTexture,p);float n=N(floor(p*iResolution)/iResolution.x+fract(iGlobalTime));
gl_FragColor=vec4(mix(c.rgb,vec3(n),.35)*(.9+.1*sin(p.y*8.-iGlobalTime*4.)),c.a);
}
