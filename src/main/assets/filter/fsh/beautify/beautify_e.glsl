precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
gl_FragColor=vec4((1.-(1.-c.rgb)*(1.-c.rgb*.3))*vec3(1.02,1.,.96),c.a);
}
