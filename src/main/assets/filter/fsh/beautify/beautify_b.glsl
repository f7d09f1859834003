precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
gl_FragColor=vec4(log(c.rgb*2.+1.)/log(3.),c.a);
}
