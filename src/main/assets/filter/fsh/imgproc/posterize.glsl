precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
gl_FragColor=vec4(floor(c.rgb*3.99)/3.,c.a);
}
