precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
void main(){
vec2 p=textureCoordinate;
p+=vec2(sin(p.y*25.+iGlobalTime*2.),cos(p.x*25.+iGlobalTime*1.7))*.006;
gl_FragColor=texture2D(inputImageTexture,p)*vec4(.85,.95,1.1,1.);
}
