precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
float l=dot(c.rgb,vec3(.299,.587,.114));
vec3 m=vec3(.8,.3,.4);
gl_FragColor=vec4(l<.5?mix(vec3(.05,.1,.3),m,l*2.):mix(m,vec3(1.,.95,.6),l*2.-1.),c.a);
}
