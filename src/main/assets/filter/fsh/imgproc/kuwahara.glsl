precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define T(q) texture2D(inputImageTexture,q)
void main(){
vec2 p=textureCoordinate,d=vec2(texelWidth,texelHeight);
vec3 r=vec3(0.);float w=1e9;
for(int k=0;k<4;k++){vec2 s=vec2(k==1||k==3?1.:-1.,k>1?1.:-1.)*d;vec3 m=vec3(0.),n=m;
for(int i=0;i<3;i++)for(int j=0;j<3;j++){vec3 c=T(p+s*vec2(i,j)).rgb;m+=c;n+=c*c;}
m/=9.;float v=dot(n/9.-m*m,vec3(1.));if(v<w){w=v;r=m;}}
gl_FragColor=vec4(r,1.);
}
