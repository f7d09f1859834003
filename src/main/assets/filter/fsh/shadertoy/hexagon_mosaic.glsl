precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
void main(){
vec2 s=vec2(1.,1.732),q=textureCoordinate*iResolution/24.,a=mod(q,s)-s*.5,b=mod(q-s*.5,s)-s*.5;
gl_FragColor=texture2D(inputImageTexture,(dot(a,a)<dot(b,b)?q-a:q-b)*24./iResolution);
}
