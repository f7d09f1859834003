precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
void main(){
vec2 p=textureCoordinate;
p+=vec2(sin(p.y*iResolution.y*.25-iGlobalTime*6.),cos(p.x*iResolution.x*.2+iGlobalTime*5.))*.002*p.y;
gl_FragColor=texture2D(inputImageTexture,p);
}
