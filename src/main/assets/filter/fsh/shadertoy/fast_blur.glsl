precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
#define T(q) texture2D(inputImageTexture,q)
void main(){
vec2 p=textureCoordinate;
vec2 d=3./iResolution;vec4 s=vec4(0.);
for(int i=-1;i<=1;i++)for(int j=-1;j<=1;j++)s+=T(p+d*vec2(i,j));
gl_FragColor=s/9.;
}
