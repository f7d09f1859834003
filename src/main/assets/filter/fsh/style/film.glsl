precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
gl_FragColor=vec4(mix(c.rgb,c.rgb*c.rgb*(3.-2.*c.rgb)+vec3(0.,.02,0.),intensity),c.a);
}
