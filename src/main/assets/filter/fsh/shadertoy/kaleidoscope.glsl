precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
void main(){
vec2 p=textureCoordinate,q=p-.5;float r=length(q);
float s=1.0472,a=abs(mod(atan(q.y,q.x)+iGlobalTime*.2,s)-s*.5);
p=.5+r*vec2(cos(a),sin(a));
gl_FragColor=texture2D(inputImageTexture,p);
}
