precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float rOffset;
uniform float gOffset;
uniform float bOffset;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
vec3 r=c.rgb*vec3(rOffset,gOffset,bOffset);vec2 q=p-.5;
gl_FragColor=vec4(r*r*(3.-2.*r)*(1.-dot(q,q)*1.2),c.a);
}
