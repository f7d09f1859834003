precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
#define T(q) texture2D(inputImageTexture,q)
void main(){
vec2 p=textureCoordinate,o=vec2(.003,-.003);vec4 c=T(p);
vec3 b=(T(p+o).rgb+T(p-o).rgb+T(p+o.xx).rgb+T(p-o.xx).rgb)*.25;
gl_FragColor=vec4(mix(c.rgb,max(c.rgb,b),.5),c.a);
}
