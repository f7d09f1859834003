precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
void main(){
vec2 p=textureCoordinate;
vec4 c=texture2D(inputImageTexture,p);vec3 h=clamp(abs(fract(p.y+p.x*.5-iGlobalTime*.2+vec3(0.,2./3.,1./3.))*6.-3.)-1.,0.,1.);
gl_FragColor=vec4(mix(c.rgb,h,.3),c.a);
}
