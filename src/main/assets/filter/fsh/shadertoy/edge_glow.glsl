precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
#define T(q) texture2D(inputImageTexture,q)
void main(){
vec2 p=textureCoordinate;
vec2 d=1./iResolution;vec4 c=T(p);
float e=length(T(p+d).rgb-T(p-d).rgb)+length(T(p+vec2(d.x,-d.y)).rgb-T(p-vec2(d.x,-d.y)).rgb);
gl_FragColor=vec4(c.rgb+e*2.*(.5+.5*cos(iGlobalTime+vec3(0.,2.,4.))),c.a);
}
