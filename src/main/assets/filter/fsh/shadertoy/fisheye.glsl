precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
void main(){
vec2 p=textureCoordinate,q=p-.5;float r=length(q);
p=.5+q*(.6+r*r*1.6);
gl_FragColor=texture2D(inputImageTexture,p);
}
