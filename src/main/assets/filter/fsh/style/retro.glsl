precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
gl_FragColor=vec4(mix(c.rgb,vec3(c.r*.9+.1,c.g*.85+.08,c.b*.6+.05),intensity),c.a);
}
