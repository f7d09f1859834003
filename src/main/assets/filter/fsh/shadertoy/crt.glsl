precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
void main(){
vec2 p=textureCoordinate;
vec2 q=p-.5;q*=1.+dot(q,q)*.25;p=q+.5;
vec4 c=texture2D(inputImageTexture,p)*(.8+.2*sin(p.y*iResolution.y*3.1416));
gl_FragColor=max(abs(q.x),abs(q.y))>.5?vec4(0.,0.,0.,1.):c;
}
