precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
void main(){
vec2 p=textureCoordinate,q=p-.5;float r=length(q);
q.x*=iResolution.x/iResolution.y;
p+=(p-.5)/max(r,.001)*sin(length(q)*40.-iGlobalTime*4.)*.005;
gl_FragColor=texture2D(inputImageTexture,p);
}
