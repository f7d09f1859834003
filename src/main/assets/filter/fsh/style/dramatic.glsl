precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
float l=dot(c.rgb,vec3(.299,.587,.114));
gl_FragColor=vec4(mix(c.rgb,(mix(vec3(l),c.rgb,.5)-.5)*1.6+.5,intensity),c.a);
}
