precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
#define T(q) texture2D(inputImageTexture,q)
void main(){
vec2 p=textureCoordinate;
vec4 s=vec4(0.);float k=.02*(1.+.5*sin(iGlobalTime));
for(int i=0;i<8;i++)s+=T(.5+(p-.5)*(1.-float(i)*k));
gl_FragColor=s/8.;
}
