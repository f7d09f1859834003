precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
gl_FragColor=vec4(mix(c.rgb,vec3(c.r*1.15+c.g*.1,c.g*.9,c.b*.6),intensity),c.a);
}
