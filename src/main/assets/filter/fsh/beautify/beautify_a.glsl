precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidthOffset;
uniform float texelHeightOffset;
#define T(q) texture2D(inputImageTexture,q)
void main(){
vec2 p=textureCoordinate,o=vec2(texelWidthOffset,texelHeightOffset);vec4 c=T(p);vec3 s=c.rgb;float w=1.;
for(int i=-2;i<=2;i++)for(int j=-2;j<=2;j++){vec3 n=T(p+o*vec2(i,j)).rgb;float k=1.-min(distance(n,c.rgb)*4.,1.);s+=n*k;w+=k;}
gl_FragColor=vec4(s/w,c.a);
}
