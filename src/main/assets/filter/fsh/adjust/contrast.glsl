precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float level;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
c.rgb=(c.rgb-.5)*level+.5;
gl_FragColor=c;
}
