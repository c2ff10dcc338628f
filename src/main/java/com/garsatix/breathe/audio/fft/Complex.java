/*
 * An immutable complex number: each arithmetic method returns a new instance and leaves both
 * operands unchanged, so clone only copies the two parts.
 */
package com.garsatix.breathe.audio.fft;

/**
 * 复数，供 STFT 的旋转因子和蝶形运算使用
 */
public class Complex implements Cloneable {

    private final double re;   // 实部

    private final double im;   // 虚部

    public Complex(double re, double im) {
        this.re = re;
        this.im = im;
    }

    public Complex plus(Complex b) {
        return new Complex(re + b.re, im + b.im);
    }

    public Complex minus(Complex b) {
        return new Complex(re - b.re, im - b.im);
    }

    /**
     * The complex product: (a + bi)(c + di) = (ac - bd) + (ad + bc)i.
     */
    public Complex multiple(Complex b) {
        return new Complex(re * b.re - im * b.im, re * b.im + im * b.re);
    }

    /**
     * n 次幂（极坐标形式：模取 n 次方，辐角乘 n），n 为 0 时返回 1
     */
    public Complex power(int n) {
        double r = Math.pow(abs(), n);
        // For 1 + i and n = 2 the modulus becomes 2 and the angle π/4 * 2 = π/2, giving 2i.
        double theta = Math.atan2(im, re) * n;
        return new Complex(r * Math.cos(theta), r * Math.sin(theta));
    }

    public double abs() {
        return Math.hypot(re, im);
    }

    @Override
    public Complex clone() {
        return new Complex(re, im);
    }
}
