precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
float l=dot(c.rgb,vec3(.299,.587,.114));
gl_FragColor=vec4(clamp(abs(fract(l+vec3(0.,2./3.,1./3.))*6.-3.)-1.,0.,1.),c.a);
}
