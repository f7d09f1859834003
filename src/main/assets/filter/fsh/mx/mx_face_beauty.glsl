precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float stepSizeX;
uniform float stepSizeY;
#define T(q) texture2D(inputImageTexture,q)
void main(){
vec2 p=textureCoordinate,s=vec2(stepSizeX,stepSizeY)*2.;vec4 c=T(p);
vec3 b=(T(p+s).rgb+T(p-s).rgb+T(p+vec2(s.x,-s.y)).rgb+T(p-vec2(s.x,-s.y)).rgb)*.25;
gl_FragColor=vec4(mix(c.rgb,b,.6*(1.-min(distance(b,c.rgb)*5.,1.)))*1.05,c.a);
}
