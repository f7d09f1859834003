#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
#define N(q) fract(sin(dot(q,vec2(12.9898,78.233)))*43758.5453)
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
float l=dot(c.rgb,vec3(.299,.587,.114));
vec2 q=p-.5;
gl_FragColor=vec4(vec3(.1,1.,.2)*(l*1.5+N(floor(p/vec2(texelWidth,texelHeight)))*.15)*(1.-dot(q,q)*1.5),1.);
}
