precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
gl_FragColor=vec4((c.rgb-.5)*.5+.5,c.a);
}
