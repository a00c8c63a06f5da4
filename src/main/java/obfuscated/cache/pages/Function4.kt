package obfuscated.cache.pages

/**
 * 4개의 매개변수를 가진 함수의 타입입니다.
 */
interface Function4<P1, P2, P3, P4, R> : Function<R>
