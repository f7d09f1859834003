precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
void main(){
vec2 p=textureCoordinate,q=p-.5;float r=length(q);
float a=max(0.,.5-r)*5.*sin(iGlobalTime*.5);
p=.5+mat2(cos(a),-sin(a),sin(a),cos(a))*q;
gl_FragColor=texture2D(inputImageTexture,p);
}
