precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
gl_FragColor=vec4(mix(c.rgb,c.rgb*vec3(1.1,.95,.85)+vec3(.1,.06,0.),intensity),c.a);
}
