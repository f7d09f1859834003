precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
gl_FragColor=vec4(log(c.rgb*3.+1.)/log(4.)*vec3(1.03,.98,.98),c.a);
}
