precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float level;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
float l=dot(c.rgb,vec3(.299,.587,.114));
float s=max(c.r,max(c.g,c.b))-min(c.r,min(c.g,c.b));
c.rgb=mix(vec3(l),c.rgb,1.+level*(1.-s));
gl_FragColor=c;
}
